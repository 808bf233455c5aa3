/*
 * Four composable lambdas are built once when the class loads, so every reader gets the same
 * instance. Each wraps a body from DialogLambdas or UiLambda2 under its own fixed key, with the
 * tracked flag false.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Cached composable lambda instances.
 */
public abstract class ComposableLambdas2 {
	public static final ComposableLambda OverlayLambda = ComposableLambdaKt.composableLambdaInstance(
			-205414519,
			false,
			DialogLambdas.overlayBody
	);
	
	public static final ComposableLambda ContentLambda = ComposableLambdaKt.composableLambdaInstance(
			40393355,
			false,
			DialogLambdas.contentBody
	);
	
	public static final ComposableLambda PreviewLambda = ComposableLambdaKt.composableLambdaInstance(
			-268346736,
			false,
			UiLambda2.swapBeadPrompt
	);
	
	public static final ComposableLambda DialogLambda = ComposableLambdaKt.composableLambdaInstance(
			-145442799,
			false,
			UiLambda2.collabCloseNotice
	);
}
