package app.state

/** The add-face bottom sheet's visibility, as [StateHolder] keeps it; it starts [Hidden]. */
enum class CategoryVelsaliaRef {
    Hidden,
    Visible,
}
