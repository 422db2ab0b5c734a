// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from the app's calls:
// what a MagicIndicator shows and tells about page changes.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageSelected(int position);

    void notifyDataSetChanged();
}
