// Stand-in for DatePicker (cn.aigestudio.datepicker), written from the app's calls:
// how a DatePicker picks: SINGLE reports one tapped day; NONE reports nothing.
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE,
    NONE
}
