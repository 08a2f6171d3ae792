package app.analytics3

import app.pipeline.PipelineConfig

/**
 * Config block that turns the pipeline on before the stage is built.
 */
object AmplitudeConfigEnabler : (PipelineConfig) -> Unit {

    override fun invoke(config: PipelineConfig) {
        config.enabled = true
    }

}
