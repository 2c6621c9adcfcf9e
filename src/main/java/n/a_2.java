/*
 * Immutable option key made of a string id, a value class and a token that this constructor always
 * leaves null. equals accepts any n_2.a_2 and compares all three parts through its accessors, and
 * hashCode mixes the same three parts, so equal keys hash alike.
 */
package n;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class a_2<T> extends n_2.a_2<T> {
    public final String a;
    public final Class<T> b;
    public final Object c;

    public a_2(@NonNull String str, @NonNull Class<T> cls) {
        this.a = str;
        // A null class fails here with a NullPointerException; the id is stored without a check.
        Objects.requireNonNull(cls, "Null valueClass");
        this.b = cls;
        this.c = null;
    }

    @Override
    public final String b() {
        return this.a;
    }

    @Override
    @Nullable
    public final Object c() {
        return this.c;
    }

    @Override
    public final Class<T> d() {
        return this.b;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof n_2.a_2) {
            n_2.a_2<?> option = (n_2.a_2) obj;
            if (this.a.equals(option.b()) && this.b.equals(option.d())) {
                // Tokens match when both are null or when they are equal.
                return this.c == null ? option.c() == null : this.c.equals(option.c());
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: with a null token the result is ((idHash ^ 1000003) * 1000003 ^ classHash) *
        // 1000003, with int overflow wrapping.
        int hashCode = (((this.a.hashCode() ^ 1000003) * 1000003) ^ this.b.hashCode()) * 1000003;
        Object obj = this.c;
        return (obj == null ? 0 : obj.hashCode()) ^ hashCode;
    }

    @Override
    public final String toString() {
        return "Option{id=" + this.a + ", valueClass=" + this.b + ", token=" + this.c + "}";
    }
}
