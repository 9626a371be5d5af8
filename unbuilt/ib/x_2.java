package ib;

public interface x_2
{
    /**
     * The only member; implementers supply the sa.j_2 they expose.
     */
    sa.j_2 b();
}
