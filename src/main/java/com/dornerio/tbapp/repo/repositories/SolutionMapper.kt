package com.dornerio.tbapp.repo.repositories

/**
 * The solutions repository under the name the re-attempt repository uses for its answer-to-icon and
 * time-label mapping (getIconRes, getTimeLabelRes, getGraphIconRes, hasSolutionTips).
 */
typealias SolutionMapper = TestSolutionsRepo
