package com.brarenia.theGrill.adapters;

/**
 * Declared by DishDetail, which lists a dish's variations as radio buttons itself, so nothing
 * creates one.
 */
public class VariationsAdapter {
}
