package unnamed;

import java.io.Serializable;
import java.util.Collections;
import java.util.Objects;

/**
 * The meaning of flag and resolver depends on the constructor used.
 */
public final class DirectionHeuristic implements DialogResultListener {
    public final boolean flag;
    public final Object resolver;

    public DirectionHeuristic() {
        this.flag = true;
        this.resolver = Collections.singletonList(null);
    }

    public DirectionHeuristic(Object resolver, boolean flag) {
        this.resolver = resolver;
        this.flag = flag;
    }

    public final boolean defaultIsRtl() {
        return this.flag;
    }

    /**
     * count must lie between 0 and the length, otherwise IllegalArgumentException. Scanning stops
     * at the first strong character: L, LRE or LRO give false; R, AL, RLE or RLO give true. "abc"
     * gives false, while "123" falls back to the default.
     */
    public final boolean isRtl(CharSequence charSequence, int count) {
        if (charSequence == null || count < 0 || charSequence.length() - count < 0) {
            throw new IllegalArgumentException();
        } else if (((EngineSpec) this.resolver) == null) {
            return defaultIsRtl();
        }
        // 0 = right-to-left, 1 = left-to-right, 2 = not yet known
        int state = 2;
        for (int index = 0; index < count && state == 2; index++) {
            byte directionality = Character.getDirectionality(charSequence.charAt(index));
            if (directionality != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                    state = 0;
                    continue;
                }
                switch (directionality) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        state = 0;
                        continue;
                    default:
                        state = 2;
                        continue;
                }
            }
            state = 1;
        }
        if (state == 0) {
            return true;
        } else if (state != 1) {
            return defaultIsRtl();
        }
        return false;
    }

    /**
     * Result 1 runs the logout script and then finishes. Otherwise the page reloads only when flag
     * is set.
     */
    @Override
    public final void onResult(int result) {
        WebQueueActivity webQueueActivity = (WebQueueActivity) this.resolver;
        if (result == 1) {
            webQueueActivity.queueBridge.runScript("logout();", 0L, new JsCallback());
            webQueueActivity.finish();
        } else if (this.flag) {
            webQueueActivity.evaluateScript("reloadPage();");
        }
    }

    public DirectionHeuristic(EngineSpec engineSpec, boolean flag) {
        this.resolver = engineSpec;
        this.flag = flag;
    }

    public DirectionHeuristic(Serializable serializable) {
        this.flag = false;
        this.resolver = serializable;
    }

    public DirectionHeuristic(byte[] bytes) {
        Objects.requireNonNull(bytes);
        this.resolver = null;
        this.flag = true;
    }
}
