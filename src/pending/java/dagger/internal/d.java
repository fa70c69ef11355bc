/*
 * Runnable that, by the kind fixed at construction, calls b() for kind 0 or a() for any other kind
 * on the object reached through the owner's field b.
 */
package dagger.internal;

public final class d implements Runnable {
    public final int a;
    public final e b;

    public d(e owner, int kind) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                this.b.b.b();
                return;
            default:
                this.b.b.a();
                return;
        }
    }
}
