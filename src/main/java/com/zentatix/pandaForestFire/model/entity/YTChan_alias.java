/*
 * Empty class with no fields or methods; it holds no data.
 */
package com.zentatix.pandaForestFire.model.entity;

public class YTChan_alias {
}
