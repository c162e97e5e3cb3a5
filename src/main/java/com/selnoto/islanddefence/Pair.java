/*
 * Immutable pair of two objects, compared part by part with null-safe equality.
 */
package com.selnoto.islanddefence;

public class Pair {

    private Object first;
    private Object second;

    public Pair(Object f, Object s) {
        first = f;
        second = s;
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object otherObj) {
        if (!(otherObj instanceof Pair)) {
            return false;
        }
        Pair other = (Pair) otherObj;
        // Each side matches if both are the same reference, including both null, or if both are
        // non-null and equal.
        return (first == other.first
                || first != null && other.first != null && first.equals(other.first))
                && (second == other.second
                || second != null && other.second != null && second.equals(other.second));
    }

    @Override
    public int hashCode() {
        int hashFirst = first != null ? first.hashCode() : 0;
        int hashSecond = second != null ? second.hashCode() : 0;

        // Order matters: for Integer parts, (2, 3) gives 2 + 3*5 = 17 while (3, 2) gives 3 + 2*5 =
        // 13. The int arithmetic wraps on overflow.
        return hashFirst + hashSecond * (hashFirst + hashSecond);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
