package app.meme;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.velsalia.recent.CategoryDao;

public final class ResultConsumer implements Function1 {

    // Selects which target receives the loaded map.
    public final int variant;

    public final Object target;

    public ResultConsumer(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = variant;
        Object obj2 = target;
        // 0 hands the map to the DAO's loadTexts; any other value treats target as a
        // CategoryDao. A mismatched target or argument throws ClassCastException. The result
        // is always Unit.
        switch(i) {
            case 0:
                ((MemeDao) obj2).loadTexts((androidx.collection.ArrayMap) obj);
                return Unit.INSTANCE;
            default:
                ((CategoryDao) obj2).loadMemeplates((HashMap) obj);
                return Unit.INSTANCE;
        }
    }
}
