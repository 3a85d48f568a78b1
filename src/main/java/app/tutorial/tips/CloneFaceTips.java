/*
 * Tips page that registers two images and reports two steps.
 */
package app.tutorial.tips;

public class CloneFaceTips extends TipsPageBase {
    @Override
    public int getTipsType() {
        return TipsType.CLONE_FACE;
    }

    /**
     * One shared static array, returned as is, so a caller that changes it affects every instance.
     */
    public static final int[] stepStates = {0, 0};

    public CloneFaceTips() {
        super();
        addImage("clone_face_tips1.png");
        addImage("clone_face_tips2.png");
    }

    @Override
    public int[] getStepStates() {
        return stepStates;
    }

    @Override
    public int getStepCount() {
        return 2;
    }
}
