package com.brarenia.theGrill.models.menuChoices;

/**
 * One selectable choice inside a dish-level choice group: the same keys as a variation's Choice,
 * so it is that class.
 */
public class Choice__1 extends Choice {
}
