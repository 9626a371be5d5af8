package ib;

public interface x_2
{
    /**
     * The only member; implementers supply the kotlin.coroutines.CoroutineContext they expose.
     */
    kotlin.coroutines.CoroutineContext b();
}
