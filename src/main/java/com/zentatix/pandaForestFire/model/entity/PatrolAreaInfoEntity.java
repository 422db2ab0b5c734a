/*
 * Maps one row of the local xUtils table t_xhqy, which holds an area's geometries and last-update
 * time, each stored as text through plain getters and setters.
 */
package com.zentatix.pandaForestFire.model.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "t_xhqy")
public class PatrolAreaInfoEntity {
    /**
     * isId makes this column the table's primary key, so ids must be unique within the table.
     */
    @Column(name = "id",isId = true)
    private String id;//片区id

    /**
     * Database column names are all lower case and differ from the camel-case field names, so
     * queries must use the column names.
     */
    @Column(name = "qygeometry")
    private String qyGeometry;

    @Column(name = "qygeometrybuffer")
    private String qyGeometryBuffer;

    @Column(name = "lastupdatetime")
    private String lastUpdateTime;

    @Column(name = "drawqygeometry")
    private String drawQYGeometry;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQyGeometry() {
        return qyGeometry;
    }

    public void setQyGeometry(String qyGeometry) {
        this.qyGeometry = qyGeometry;
    }

    public String getQyGeometryBuffer() {
        return qyGeometryBuffer;
    }

    public void setQyGeometryBuffer(String qyGeometryBuffer) {
        this.qyGeometryBuffer = qyGeometryBuffer;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getDrawQYGeometry() {
        return drawQYGeometry;
    }

    public void setDrawQYGeometry(String drawQYGeometry) {
        this.drawQYGeometry = drawQYGeometry;
    }
}
