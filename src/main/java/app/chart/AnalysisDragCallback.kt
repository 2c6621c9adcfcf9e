/*
 * Turns a dropped drag position into a new sort value for the chart config at that spot in the
 * StatsPageView adapter, then saves it through AnalysisDBHelper.
 */
package app.chart

import app.log.Logger2
import me.selvinix.solitude.data.db.AnalysisDBHelper
import app.model.ChartConfig
import ui.ViewUtils

class AnalysisDragCallback : (Int)->Unit{

    val analysisF : StatsPageView

    constructor(analysisF : StatsPageView) {

        this.analysisF = analysisF

    }

    override fun invoke(position: Int) {
        // Positions at or past the end of the list are ignored, so the index lookup below cannot
        // go out of range.
        if(analysisF.adapterAnalysis.data.size <= position) return

        val newPriority = ViewUtils.computeSort(position, analysisF.adapterAnalysis.data)

        val showAnalysisConfig = analysisF.adapterAnalysis.data[position] as ChartConfig
        showAnalysisConfig.sort = newPriority

        Logger2.log("analysis drag 2 : ${showAnalysisConfig.sort}")

        AnalysisDBHelper.save(showAnalysisConfig)
    }
}
