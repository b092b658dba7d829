/*
 * Injects at the head of method_1466 in class_309 so that each key event with action 1 passes the
 * value from comp_4795 to an open SnakeScreen's onGameKey; other actions and screens are ignored.
 */
package sollelor.clientsnake.mixin;

import sollelor.clientsnake.client.snake.SnakeScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_309;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_309.class)
public class KeyboardMixin {

    // forward key presses (action 1) to the snake screen while it is open
    @Inject(at = @At("HEAD"), method = "method_1466")
    public void clientSnake_onKey(long window, int action, class_11908 input, CallbackInfo ci) {
        if (action == 1) {
            // A null field_1755 fails the instanceof test below, so no separate null check is
            // needed.
            class_437 current = class_310.method_1551().field_1755;
            // The callback is never cancelled, so the original method still runs after the key is
            // forwarded.
            if (current instanceof SnakeScreen screen) {
                screen.onGameKey(input.comp_4795());
            }
        }
    }
}
