package com.ixritec.uid.view.api;

/**
 * 封装后的 View 对象，由 {@link ViewRegistry#createWrapper(ViewFactory)} 根据 ViewFactory 创建。
 * <p>
 * Nothing in the tree reads a wrapper yet, so it declares no members.
 */
public interface ViewWrapper {
}
