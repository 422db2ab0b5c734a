package com.zentatix.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * XML 元素节点：name 为标签名，children 依文档顺序保存子元素节点和文本节点（XMLLeafNode）。
 * 由 XMLParser.parse 返回的根节点代表整个文档，其 name 为 null，children 中只有文档根元素。
 */
public class XMLNode {
    public String name;
    public List<XMLNode> children = new ArrayList<XMLNode>();

    public XMLNode(String name) {
        this.name = name;
    }

    /**
     * 按路径查找子孙节点，路径以 "/" 分隔标签名，例如 "CacheInfo/TileCacheInfo"。
     * 每一级取第一个同名子元素。
     *
     * @param path 相对于本节点的路径
     * @return 找到的节点；任何一级找不到时返回 null
     */
    public XMLNode queryNode(String path) {
        XMLNode current = this;
        for (String part : path.split("/")) {
            if (part.length() == 0) {
                continue;
            }
            XMLNode found = null;
            for (XMLNode child : current.children) {
                if (!(child instanceof XMLLeafNode) && part.equals(child.name)) {
                    found = child;
                    break;
                }
            }
            if (found == null) {
                return null;
            }
            current = found;
        }
        return current;
    }
}
