/*
 * Generic page of results carrying totals, page size, current page index and items, with setters
 * that return this for chaining. The items are held in two separate lists, data and content.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

public class Page2<T> {

    private int totalRecords;

    private int totalPages;

    private int pageSize;

    private int pageNumber;

    private List<T> data;

    /**
     * Independent of data; setting one list does not fill the other.
     */
    private List<T> content;

    public int getTotalRecords() {
        return totalRecords;
    }

    public Page2<T> setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
        return this;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public Page2<T> setTotalPages(int totalPages) {
        this.totalPages = totalPages;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Page2<T> setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Adds one to the stored page number, so a stored 0 is reported as 1, while getPageNumber
     * returns the raw value.
     */
    public int getMyPageNumber() {
        return pageNumber + 1;
    }

    public Page2<T> setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public List<T> getData() {
        return data;
    }

    public Page2<T> setData(List<T> data) {
        this.data = data;
        return this;
    }

    public List<T> getContent() {
        return content;
    }

    public Page2<T> setContent(List<T> content) {
        this.content = content;
        return this;
    }
}
