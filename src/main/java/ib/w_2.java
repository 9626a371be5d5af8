package ib;

/**
 * Extends CoroutineContext.Element and adds no members of its own.
 */
public interface w_2 extends kotlin.coroutines.CoroutineContext.Element
{
}
