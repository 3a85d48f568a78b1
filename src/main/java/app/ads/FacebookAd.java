package app.ads;

/** A slot of the "fb" source. The Facebook SDK is not part of this build, so it never loads. */
public class FacebookAd extends AdInstance {
}
