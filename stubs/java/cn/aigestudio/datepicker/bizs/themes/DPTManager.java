// Stand-in for DatePicker (cn.aigestudio.datepicker), written from the app's calls:
// holds the theme every DatePicker made afterwards is drawn with.
package cn.aigestudio.datepicker.bizs.themes;

public final class DPTManager {

    private static DPTManager sManager;

    private DPTheme mTheme = new DPTheme() {
        @Override
        public int colorBGCircle() {
            return 0x44000000;
        }

        @Override
        public int colorTitleBG() {
            return 0xFFF37B7A;
        }

        @Override
        public int colorTitle() {
            return 0xEEFFFFFF;
        }

        @Override
        public int colorToday() {
            return 0x88F37B7A;
        }

        @Override
        public int colorG() {
            return 0xEE333333;
        }

        @Override
        public int colorF() {
            return 0xEEC08AA4;
        }

        @Override
        public int colorWeekend() {
            return 0xEEF78082;
        }

        @Override
        public int colorHoliday() {
            return 0x80FED6D6;
        }

        @Override
        public int colorBG() {
            return 0xFFFFFFFF;
        }
    };

    private DPTManager() {
    }

    public static DPTManager getInstance() {
        if (sManager == null) {
            sManager = new DPTManager();
        }
        return sManager;
    }

    public void initCalendar(DPTheme theme) {
        if (theme != null) {
            mTheme = theme;
        }
    }

    public DPTheme getTheme() {
        return mTheme;
    }
}
