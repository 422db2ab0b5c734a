/*
 * Pairs a legend label with its image source, which may be an Integer or a String, so callers must
 * check the type of url before they use it. The setters return this for chaining.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class LegendEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * Typed as Object; a reader has to branch on instanceof before casting.
     */
    private Object url; // 资源ID，可以为Integer和String

    public LegendEntity(String name, Object url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public LegendEntity setName(String name) {
        this.name = name;
        return this;
    }

    public Object getUrl() {
        return url;
    }

    public LegendEntity setUrl(Object url) {
        this.url = url;
        return this;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
