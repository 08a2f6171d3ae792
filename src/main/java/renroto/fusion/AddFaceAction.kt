/*
 * Forwards a tap on the add-face control to the view model's openAddFace.
 */
package renroto.fusion

class AddFaceAction(
    private val viewModel: FaceFusionViewModel,
    private val actionIndex: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.openAddFace()
    }
}
