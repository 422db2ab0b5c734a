package com.zentatix.xml;

/**
 * XML 文本节点：value 为元素内的文本（未去除首尾空白）。
 */
public class XMLLeafNode extends XMLNode {
    public String value;

    public XMLLeafNode(String value) {
        super(null);
        this.value = value;
    }
}
