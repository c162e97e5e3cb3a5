package com.a.layout;

/**
 * The layout that owns a cell.
 */
public class LayoutContext {
}
