package ib;

/**
 * Extends sa.h_2 and adds no members of its own.
 */
public interface w_2 extends sa.h_2
{
}
