// Stand-in for Minecraft's keyboard (class_309). In place of Mixin's weaving, method_1466 first runs
// the @Inject handlers for it of the mixin classes that the host hands in, then the game's own
// handling: Escape closes the open screen.
package net.minecraft;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class class_309 {
    private final List<Class<?>> mixins;

    public class_309(List<Class<?>> mixins) {
        this.mixins = mixins;
    }

    public void method_1466(long window, int action, class_11908 input) throws ReflectiveOperationException {
        for (Class<?> mixin : mixins) {
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject != null && Arrays.asList(inject.method()).contains("method_1466")) {
                    handler.invoke(mixin.getDeclaredConstructor().newInstance(), window, action, input,
                            new CallbackInfo("method_1466", false));
                }
            }
        }
        class_437 screen = class_310.method_1551().field_1755;
        if (action == 1 && input.comp_4795() == 256 && screen != null) {
            screen.method_25419();
        }
    }
}
