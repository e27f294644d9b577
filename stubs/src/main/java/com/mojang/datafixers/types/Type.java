// Stand-in for DataFixerUpper's Type: only named by the calls that pass no data-fixer type.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
