/*
 * Tutorial data record holding a level, title, subtitle, image strings and step ranges, each with
 * a start and end integer.
 */
package app.tutorial.tips;

import app.tutorial.model.TutorialModelBase;

import java.util.List;

public class TutorialInfo extends TutorialModelBase {
    public int level;
    public String title;
    public String subtitle;
    public String[] images;
    public List<Range> steps;

    public static class Range {
        public int start;
        public int end;
    }
}
