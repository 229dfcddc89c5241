package unnamed;

public class UnseekableSeekMap implements j33 {
    public final long durationUs;
    public final h33 seekPoints;

    public UnseekableSeekMap(long durationUs, long startPosition) {
        this.durationUs = durationUs;
        k33 k33Var = startPosition == 0 ? k33.c : new k33(0L, startPosition);
        this.seekPoints = new h33(k33Var, k33Var);
    }
    
    @Override
    public final boolean h() {
        return false;
    }

    @Override
    public final long b() {
        return this.durationUs;
    }

    @Override
    public final h33 c(long timeUs) {
        return this.seekPoints;
    }
}
