package uistate

/**
 * Base of the screen states that view models post: StartState, LoadingState, SuccessState,
 * NoDataState and ErrorState.
 */
abstract class UiState
