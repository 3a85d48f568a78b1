package core.photo.effect;

/** One undo/redo history entry: the five slider values of the current effect. */
public class EffectState {
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final int fourthValue;
    public final int fifthValue;

    public EffectState(int firstValue, int secondValue, int thirdValue, int fourthValue, int fifthValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
    }
}
