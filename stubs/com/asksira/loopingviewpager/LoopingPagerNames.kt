// Stand-in for LoopingViewPager (com.asksira:LoopingViewPager), which no registry here serves.
// Its minified name a_2 for LoopingPagerAdapter, which one adapter extends.
package com.asksira.loopingviewpager

typealias a_2<T> = LoopingPagerAdapter<T>
