/*
 * Declares a class with no members, so it holds no state.
 */
package com.garvafen.cars24dealer.adapter;

public class ListAdapter {}
