package com.peltenia.ptphoto.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** J2: the calculator screen's evaluation, through utils/Calculator as CalculatorActivity calls it. */
public class CalculatorTest {

    @Test
    public void evaluatesNumbersAsTheCalculatorShowsThem() throws Exception {
        assertEquals("12", Calculator.evaluate("12"));
        assertEquals("2.5", Calculator.evaluate("2.50"));
    }
}
