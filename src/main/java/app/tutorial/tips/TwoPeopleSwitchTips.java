/*
 * Tips page with two images and two steps. It returns a shared static step-state array and tips
 * type 2.
 */
package app.tutorial.tips;

public class TwoPeopleSwitchTips extends TipsPageBase {
    public static final int[] stepStates = {1, 0};

    public TwoPeopleSwitchTips() {
        super();
        addImage("two_people_switch_tips1.png");
        addImage("two_people_switch_tips2.png");
    }

    @Override
    public int[] getStepStates() {
        return stepStates;
    }

    @Override
    public int getStepCount() {
        return 2;
    }

    @Override
    public int getTipsType() {
        return 2;
    }
}
