package core.photo.effect;

/** One entry of the effect list: its effect type and subtype, name and icon. */
public class EffectItem {
    public final int type;
    public final int subtype;
    public final String name;
    public final int iconRes;

    public EffectItem(int type, int subtype, String name, int iconRes) {
        this.type = type;
        this.subtype = subtype;
        this.name = name;
        this.iconRes = iconRes;
    }
}
