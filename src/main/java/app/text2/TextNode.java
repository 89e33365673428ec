/*
 * Contract for a chained text piece: its range, its string and the node that follows.
 */
package app.text2;

import app.range.IntRange2;

public interface TextNode {
    IntRange2 getSegment();

    String getValue();

    TextNode next();
}
