// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from the app's calls:
// the mark under the selected tab; gets the tabs' positions and the selected index.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageSelected(int position);

    void onPositionDataProvide(List<PositionData> dataList);
}
