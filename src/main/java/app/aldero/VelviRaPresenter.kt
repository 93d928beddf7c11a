package app.aldero

/** The selling page's presenter slot; the page (a view-model screen) calls none of it. */
class VelviRaPresenter
