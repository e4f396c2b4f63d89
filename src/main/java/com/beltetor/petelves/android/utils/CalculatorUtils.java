/*
 * Evaluates the expression left to right. Each * is folded into the current term, and when a + or
 * - starts a new term the previous one is added to or subtracted from sum. Trace of "2+3.5*2": the
 * term starts at 2; at 3.5 sum becomes 2 and the term becomes 3.5; *2 makes the term 7; the end
 * gives 9.
 */
package com.beltetor.petelves.android.utils;

import java.math.BigDecimal;

/**
 * 快捷收银键盘的算式求值：数字、小数点和 + - *，乘法先算
 */
public class CalculatorUtils {

    /**
     * 例如 "2+3.5*2" 得 9.0；算式不完整（如 "3+"）或含其它字符时抛出 IllegalArgumentException
     */
    public static double getResult(String expression) {
        if (expression == null || expression.length() == 0) {
            throw new IllegalArgumentException("empty expression");
        }
        BigDecimal sum = BigDecimal.ZERO;
        // Null only before the first number has been read.
        BigDecimal term = null;      //当前乘积项
        char termSign = '+';         //当前乘积项前的加减号
        char op = '+';               //下一个数前的运算符
        int i = 0;
        int n = expression.length();
        while (i < n) {
            int start = i;
            while (i < n && (Character.isDigit(expression.charAt(i)) || expression.charAt(i) == '.')) {
                i++;
            }
            // An operator where a number should be throws, for example "-3" or "3+*2".
            if (start == i) {
                throw new IllegalArgumentException("number expected at " + start + ": " + expression);
            }
            // A bad number such as "1.2.3" makes the BigDecimal constructor throw
            // NumberFormatException, which is an IllegalArgumentException.
            BigDecimal number = new BigDecimal(expression.substring(start, i));
            // The first number always arrives with op '+', so term is set before any multiply.
            if (op == '*') {
                term = term.multiply(number);
            } else {
                if (term != null) {
                    sum = termSign == '+' ? sum.add(term) : sum.subtract(term);
                }
                termSign = op;
                term = number;
            }
            if (i < n) {
                op = expression.charAt(i);
                if (op != '+' && op != '-' && op != '*') {
                    throw new IllegalArgumentException("unknown operator " + op + ": " + expression);
                }
                i++;
                if (i == n) {
                    throw new IllegalArgumentException("expression ends with an operator: " + expression);
                }
            }
        }
        // The last term is added here. At least one number has been read, because an empty input
        // was rejected.
        sum = termSign == '+' ? sum.add(term) : sum.subtract(term);
        return sum.doubleValue();
    }
}
