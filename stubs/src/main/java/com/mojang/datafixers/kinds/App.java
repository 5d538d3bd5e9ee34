// Stand-in for DataFixerUpper: a type applied to a kind.
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
