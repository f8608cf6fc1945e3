/*
 * Stand-in for LitePal's LitePalSupport, which no registry here serves: the base class of
 * DataModel and QueEntity. The project calls none of its members, so it holds none.
 */
package org.litepal.crud;

/**
 * Empty, unlike LitePal's class, which has save() and delete().
 */
public class LitePalSupport {
}
