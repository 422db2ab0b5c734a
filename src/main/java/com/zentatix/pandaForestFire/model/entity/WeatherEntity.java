/*
 * Serializable holder for one region's current weather: the region's id, country, administrative
 * path and name, then a set of weather readings. Every setter returns this, so a value can be
 * filled in one chained expression such as new WeatherEntity().setName(n).setTemperature(t).
 * Nothing here parses or checks a reading; temperature, humidity, wind speed and the rest stay in
 * whatever text form they were set, and any field left unset reads as null.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class WeatherEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;                      // 区域Id
    private String country;                 // 国家
    private String path;                    // 行政区域路径
    private String name;                    // 区域名称


    /**
     * All readings below are strings, so callers must parse them before doing arithmetic; the
     * snake_case names carry into the accessors, e.g. getFeels_like and setWind_speed.
     */
    private String text;
    private String code;
    private String temperature;
    private String feels_like;
    private String pressure;
    private String humidity;
    private String visibility;
    /**
     * Direction and its degree are separate fields with no link between them; setting one leaves
     * the other unchanged.
     */
    private String wind_direction;
    private String wind_direction_degree;
    private String wind_speed;
    private String wind_scale;
    /**
     * Kept as the text given; no date format is enforced or converted here.
     */
    private String last_update;


    public String getId() {
        return id;
    }

    /**
     * Returns this so calls can be chained, as every setter in this class does.
     */
    public WeatherEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public WeatherEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getCountry() {
        return country;
    }

    public WeatherEntity setCountry(String country) {
        this.country = country;
        return this;
    }

    public String getPath() {
        return path;
    }

    public WeatherEntity setPath(String path) {
        this.path = path;
        return this;
    }

    public String getText() {
        return text;
    }

    public WeatherEntity setText(String text) {
        this.text = text;
        return this;
    }

    public String getCode() {
        return code;
    }

    public WeatherEntity setCode(String code) {
        this.code = code;
        return this;
    }

    public String getTemperature() {
        return temperature;
    }

    public WeatherEntity setTemperature(String temperature) {
        this.temperature = temperature;
        return this;
    }

    public String getFeels_like() {
        return feels_like;
    }

    public WeatherEntity setFeels_like(String feels_like) {
        this.feels_like = feels_like;
        return this;
    }

    public String getPressure() {
        return pressure;
    }

    public WeatherEntity setPressure(String pressure) {
        this.pressure = pressure;
        return this;
    }

    public String getHumidity() {
        return humidity;
    }

    public WeatherEntity setHumidity(String humidity) {
        this.humidity = humidity;
        return this;
    }

    public String getVisibility() {
        return visibility;
    }

    public WeatherEntity setVisibility(String visibility) {
        this.visibility = visibility;
        return this;
    }

    public String getWind_direction() {
        return wind_direction;
    }

    public WeatherEntity setWind_direction(String wind_direction) {
        this.wind_direction = wind_direction;
        return this;
    }

    public String getWind_direction_degree() {
        return wind_direction_degree;
    }

    public WeatherEntity setWind_direction_degree(String wind_direction_degree) {
        this.wind_direction_degree = wind_direction_degree;
        return this;
    }

    public String getWind_speed() {
        return wind_speed;
    }

    public WeatherEntity setWind_speed(String wind_speed) {
        this.wind_speed = wind_speed;
        return this;
    }

    public String getWind_scale() {
        return wind_scale;
    }

    public WeatherEntity setWind_scale(String wind_scale) {
        this.wind_scale = wind_scale;
        return this;
    }

    public String getLast_update() {
        return last_update;
    }

    public WeatherEntity setLast_update(String last_update) {
        this.last_update = last_update;
        return this;
    }

    /**
     * Static accessor for the serialization version constant; it only reads it.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
