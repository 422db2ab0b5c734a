/*
 * Reads display settings for one vector layer from an XML configuration file: its visible scale
 * range and a solid line symbol. After construction with the layer type and file path,
 * LoadSchemaConfig scans the file with a pull parser for the Layer element whose Name matches the
 * inherited mLayerName and fills the getters from that element's children. If no scale was found
 * it falls back to a LayerConfig/MaxVisibleScale node read by a separate parser.
 */
package com.zentatix.arcgisEx;

import android.util.Xml;

import com.zentatix.xml.XMLLeafNode;
import com.zentatix.xml.XMLParser;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.Symbol;

import java.io.FileInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 该类用于加载矢量数据配置文件
 */
public class FeatureLayerSchema extends LayerSchema {

    /**
     * Stays 0 until a matching VisibleScale element or the fallback node sets it.
     */
    private double maxVisibleScale;
    private double minVisibleScale = 0;
    private Symbol symbol = null;

    /**
     * 初始化该类
     * @param layerType 图层类型
     * @param fileName 图层配置文件
     */
    public FeatureLayerSchema(String layerType, String fileName) {
        mLayerConfigFile = fileName;
        mLayerType = layerType.trim();
    }

    public double getMaxVisibleScale() {
        return maxVisibleScale;
    }

    public double getMinVisibleScale() {
        return minVisibleScale;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    /**
     * 加载矢量图层的配置文件
     * 该方法对外提供调用
     *
     * @return 配置文件路径为空时返回False, 否则返回True
     */
    @Override
    public boolean LoadSchemaConfig() {
        // Only a null or empty path returns false; every other case returns true, even when the
        // file cannot be opened or parsing throws.
        if (mLayerConfigFile == null || mLayerConfigFile.equalsIgnoreCase("")) {
            return false;
        }
        boolean findedLayer = false;
        XmlPullParser pullParser = Xml.newPullParser();
        try (FileInputStream configStream = new FileInputStream(mLayerConfigFile)) {
            pullParser.setInput(configStream, "UTF-8");
            int eventType = pullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // A Layer whose Name matches mLayerName starts the section and resets both
                        // scales, so values from an earlier match are discarded.
                        if (pullParser.getName().equals("Layer")) {
                            String layerName = pullParser.getAttributeValue(null, "Name");
                            if (layerName.equals(mLayerName)) {
                                findedLayer = true;
                                this.maxVisibleScale = 0;
                                this.minVisibleScale = 0;
                            }
                        } else if (findedLayer) {
                            if (pullParser.getName().equals("VisibleScale")) {
                                // MaxVisibleScale is required, since a missing attribute makes
                                // parseDouble throw and ends the scan through the catch below;
                                // MinVisibleScale is optional and keeps its current value when
                                // absent.
                                this.maxVisibleScale = Double.parseDouble(pullParser.getAttributeValue(null, "MaxVisibleScale"));
                                String minString = pullParser.getAttributeValue(null, "MinVisibleScale");
                                if (minString != null) {
                                    this.minVisibleScale = Double.parseDouble(minString);
                                }
                            } else if (pullParser.getName().equals("Symbol")) {
                                String colorString = pullParser.getAttributeValue(null, "Color");
                                String widthString = pullParser.getAttributeValue(null, "Width");
                                // Color and Width are parsed as decimal integers, the color being
                                // taken as a packed ARGB int, and together give a solid line
                                // symbol.
                                int color = Integer.parseInt(colorString);
                                int width = Integer.parseInt(widthString);
                                symbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, color, width);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (pullParser.getName().equals("Layer")) {
                            findedLayer = false;
                        }
                        break;
                    default:
                        break;
                }
                eventType = pullParser.next();
            }
            // When neither scale was set, for instance because no Layer matched, the maximum is
            // read from the trimmed text of the first child of LayerConfig/MaxVisibleScale.
            if (maxVisibleScale == 0 && minVisibleScale == 0) {
                XMLParser xmlParser = new XMLParser();
                this.maxVisibleScale = Double.parseDouble(((XMLLeafNode) xmlParser.parse(new FileInputStream(mLayerConfigFile))
                        .queryNode("LayerConfig/MaxVisibleScale").children.get(0)).value.toString().trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
