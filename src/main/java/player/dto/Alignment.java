/*
 * Eight constants, each naming two edges, with TopLeft and LeftTop kept distinct.
 */
package player.dto;

public enum Alignment {
    TopLeft,
    TopRight,
    BottomLeft,
    BottomRight,
    LeftTop,
    LeftBottom,
    RightTop,
    RightBottom
}
