/*
 * Evaluates a flat arithmetic expression string in three passes. tokenize splits it into number
 * tokens and single-character tokens. toPostfix reorders those tokens into postfix order with an
 * operator stack, using hasHigherPrecedence. evalPostfix computes the value with a stack of
 * values. evaluate chains the passes and prints whole results without a decimal part, and errors
 * from any pass, including division by zero, reach the caller as exceptions.
 */
package com.peltenia.ptphoto.utils;

import com.peltenia.ptphoto.StringDecoder;

import java.util.ArrayList;
import java.util.Stack;

/**
 * <pre>
 *     desc   : 简单计算器
 * </pre>
 */
public class Calculator {

    /**
     * A run of digits and dots becomes one number token, and every other character, including a
     * space, becomes its own token; "12+3.5" yields ["12", "+", "3.5"].
     */
    private static ArrayList tokenize(String exp) {
        ArrayList tokens = new ArrayList();
        String currentNumber = "";
        for (int i = 0; i < exp.length(); i++) {
            if (Character.isDigit(exp.charAt(i)) || exp.charAt(i) == '.') {
                currentNumber += exp.charAt(i);
            } else {
                if (currentNumber != "") {
                    tokens.add(currentNumber);
                }
                tokens.add("" + exp.charAt(i));
                currentNumber = "";
            }
        }
        // Flushes the final number, since inside the loop a number is only emitted when a
        // non-digit character follows it.
        if (currentNumber != "") {
            tokens.add(currentNumber);
        }
        return tokens;
    }

    private static boolean isOperator(String token) {
        return token.equals(StringDecoder.decode("", "")) || token.equals(StringDecoder.decode("", "")) || token.equals(StringDecoder.decode("", "")) || token.equals(StringDecoder.decode("", ""));
    }

    public static String evaluate(String exp) throws Exception {
        ArrayList tokens = tokenize(exp);
        ArrayList postfix = toPostfix(tokens);
        double result = evalPostfix(postfix);
        // Whole values print without a fraction: 3.5+3.5 evaluates to 7.0 and returns "7", while
        // 5/2 returns "2.5".
        if (result == Math.floor(result)) {
            return "" + (long) result;
        }
        return "" + result;
    }

    private static ArrayList toPostfix(ArrayList infix) {
        ArrayList postfix = new ArrayList();
        Stack operators = new Stack();
        for (int i = 0; i < infix.size(); i++) {
            String token = (String) infix.get(i);
            if (isOperator(token)) {
                // Pops stacked operators to the output while hasHigherPrecedence reports that the
                // stack top outranks the incoming operator, then pushes the incoming one. Every
                // non-operator token goes straight to the output.
                while (!operators.isEmpty() && hasHigherPrecedence((String) operators.peek(), token)) {
                    postfix.add(operators.pop());
                }
                operators.push(token);
            } else {
                postfix.add(token);
            }
        }
        // Leftover operators are emitted last-pushed first.
        while (!operators.isEmpty()) {
            postfix.add(operators.pop());
        }
        return postfix;
    }

    private static boolean hasHigherPrecedence(String op1, String op2) {
        if (StringDecoder.decode("", "").equals(op1) && (StringDecoder.decode("", "").equals(op2) || StringDecoder.decode("", "").equals(op2) || StringDecoder.decode("", "").equals(op2) || StringDecoder.decode("", "").equals(op2))) {
            return true;
        } else if (StringDecoder.decode("", "").equals(op1) && (StringDecoder.decode("", "").equals(op2) || StringDecoder.decode("", "").equals(op2) || StringDecoder.decode("", "").equals(op2) || StringDecoder.decode("", "").equals(op2))) {
            return true;
        } else if (StringDecoder.decode("", "").equals(op1) && (StringDecoder.decode("", "").equals(op2) || StringDecoder.decode("", "").equals(op2))) {
            return true;
        } else if (StringDecoder.decode("", "").equals(op1) && (StringDecoder.decode("", "").equals(op2) || StringDecoder.decode("", "").equals(op2))) {
            return true;
        }
        return false;
    }

    private static double evalPostfix(ArrayList postfix) throws Exception {
        Stack values = new Stack();
        for (int i = 0; i < postfix.size(); i++) {
            String token = (String) postfix.get(i);
            if (isOperator(token)) {
                // The first pop is the right operand, so the postfix 8 3 - gives v1 = 3, v2 = 8
                // and a result of 5, not -3. Values travel on the stack as strings and are parsed
                // again at each step. A missing operand makes Stack.pop throw EmptyStackException.
                double v1 = Double.parseDouble((String) values.pop());
                double v2 = Double.parseDouble((String) values.pop());
                double result = 0.0;
                switch (token.charAt(0)) {
                    case '+':
                        result = v2 + v1;
                        break;
                    case '-':
                        result = v2 - v1;
                        break;
                    case '*':
                        result = v2 * v1;
                        break;
                    case '/':
                        // A zero divisor throws here instead of producing infinity or NaN.
                        if (v1 == 0) {
                            throw new Exception();
                        }
                        result = v2 / v1;
                        break;
                }
                values.push("" + result);
            } else {
                values.push(token);
            }
        }
        return Double.parseDouble((String) values.pop());
    }
}
