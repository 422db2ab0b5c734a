package com.zentatix.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * 把 XML 文件读成 XMLNode 树，供图层配置文件按路径取值。
 * 只保留元素和文本：注释、处理指令及只含空白的文本被忽略，属性不读取。
 */
public class XMLParser {

    public XMLParser() {
    }

    /**
     * 解析输入流，解析结束后关闭该流
     *
     * @param inputStream XML 输入流
     * @return 代表整个文档的节点，其 children 中为文档根元素
     */
    public XMLNode parse(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setCoalescing(true);
            factory.setIgnoringComments(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(inputStream);
            XMLNode root = new XMLNode(null);
            root.children.add(toNode(document.getDocumentElement()));
            return root;
        } finally {
            inputStream.close();
        }
    }

    private XMLNode toNode(Node element) {
        XMLNode node = new XMLNode(element.getNodeName());
        NodeList childNodes = element.getChildNodes();
        StringBuilder text = null;
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node child = childNodes.item(i);
            short type = child.getNodeType();
            if (type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE) {
                // 相邻的文本合并为一个文本节点
                if (text == null) {
                    text = new StringBuilder();
                }
                text.append(child.getNodeValue());
            } else if (type == Node.ELEMENT_NODE) {
                addText(node, text);
                text = null;
                node.children.add(toNode(child));
            }
        }
        addText(node, text);
        return node;
    }

    private void addText(XMLNode node, StringBuilder text) {
        if (text != null && text.toString().trim().length() > 0) {
            node.children.add(new XMLLeafNode(text.toString()));
        }
    }
}
