package com.dornerio.tbapp.android.dailyquiz.list.subjectwise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dornerio.tbapp.R;

/**
 * The daily quiz filter panel: the status and subject choices of its filter model, with reset and
 * apply. Apply hands the choice to the model and closes the panel.
 */
public class DailyQuizFilterFragment extends Fragment {

    private DailyQuizFilterManager filterModel;

    public void setFilterModel(DailyQuizFilterManager filterModel) {
        this.filterModel = filterModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daily_quiz_filter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recreated without its model (after a process restart) the panel has nothing to show.
        if (filterModel == null) {
            getParentFragmentManager().popBackStack();
            return;
        }
        final ListView statusList = view.findViewById(R.id.daily_quiz_filter_status_lv);
        final ListView subjectList = view.findViewById(R.id.daily_quiz_filter_subject_lv);
        statusList.setAdapter(filterModel.statusAdapter);
        subjectList.setAdapter(filterModel.subjectAdapter);

        view.findViewById(R.id.daily_quiz_filter_reset_btn).setOnClickListener(v -> {
            filterModel.reset();
            filterModel.statusAdapter.notifyDataSetChanged();
            filterModel.subjectAdapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.daily_quiz_filter_apply_btn).setOnClickListener(v -> {
            filterModel.applySelection();
            getParentFragmentManager().popBackStack();
        });
    }
}
