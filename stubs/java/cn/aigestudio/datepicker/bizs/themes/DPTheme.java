// Stand-in for DatePicker (cn.aigestudio.datepicker), written from the app's calls:
// the colours a DatePicker is drawn with; the app subclasses it.
package cn.aigestudio.datepicker.bizs.themes;

public abstract class DPTheme {

    /** Background of the selected day. */
    public abstract int colorBGCircle();

    /** Background of the title bar. */
    public abstract int colorTitleBG();

    /** Text of the title bar. */
    public abstract int colorTitle();

    /** Background of today. */
    public abstract int colorToday();

    /** Text of ordinary days. */
    public abstract int colorG();

    /** Text of festival names. */
    public abstract int colorF();

    /** Text of Saturdays and Sundays. */
    public abstract int colorWeekend();

    /** Mark of holidays. */
    public abstract int colorHoliday();

    /** Background of the month grid. */
    public abstract int colorBG();
}
